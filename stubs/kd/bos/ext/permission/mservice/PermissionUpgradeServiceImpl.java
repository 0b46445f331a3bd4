/*
 * Stand-in for the platform's permission service, on a plain grant file: one grant a line,
 * "role appId entityNum permItemId", at the path of the system property perm.file (default perm.txt).
 */
package kd.bos.ext.permission.mservice;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public class PermissionUpgradeServiceImpl {
    public void addPermItemsByExistPermItem(String existAppId, String existEntityNum, String appId,
            String entityNum, String bizAppId, List<String> permItemIds) throws IOException {
        Path file = Paths.get(System.getProperty("perm.file", "perm.txt"));
        List<String> grants = Files.readAllLines(file);
        boolean held = false;
        for (String line : grants.toArray(new String[0])) {
            String[] grant = line.split(" ");
            if (grant.length == 4 && grant[1].equals(existAppId) && grant[2].equals(existEntityNum)
                    && permItemIds.contains(grant[3])) {
                held = true;
                String added = String.join(" ", grant[0], appId, entityNum, grant[3]);
                if (!grants.contains(added)) {
                    grants.add(added);
                }
            }
        }
        if (!held) {
            throw new IllegalStateException("no role holds " + permItemIds + " on " + existEntityNum);
        }
        Files.write(file, grants);
    }
}
