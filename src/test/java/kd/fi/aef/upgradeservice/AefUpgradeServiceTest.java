/*
 * Runs both hooks by class name, as the upgrade step does, on a temporary grant file.
 */
package kd.fi.aef.upgradeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import kd.bos.service.upgrade.UpgradeResult;
import kd.bos.service.upgrade.UpgradeRunner;

public class AefUpgradeServiceTest {
    /**
     * ARCHIVE holds every field of a grant line but the role, so "r1" + ARCHIVE reads "r1
     * /=N=NAA4+3V2 aef_archive 47150e89000000ac" with its newline; VIEW ends each expected line
     * the same way.
     */
    private static final String VIEW = " 47150e89000000ac\n", ARCHIVE = " /=N=NAA4+3V2 aef_archive" + VIEW;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private UpgradeResult result;

    /**
     * Writes the grants to a fresh temporary file and points perm.file at it. It then runs the
     * hook by class name, keeps its result for the assertions and returns only the text the run
     * appended.
     */
    private String run(Class<?> hook, String grants) throws Exception {
        Path file = folder.newFile().toPath();
        Files.write(file, grants.getBytes());
        System.setProperty("perm.file", file.toString());
        result = UpgradeRunner.run(hook.getName());
        // Cutting off the original text works only if the file still begins with the given grants,
        // with any new lines after them.
        return new String(Files.readAllBytes(file)).substring(grants.length());
    }

    @Test
    public void errorLogViewGoesToRolesHoldingArchiveView() throws Exception {
        // r3 holds the item on entity x rather than aef_archive, so it gains nothing; r1 and r2
        // gain grants in file order.
        assertEquals("r1 /T89/HOQNVSV aef_errorlog" + VIEW + "r2 /T89/HOQNVSV aef_errorlog" + VIEW,
                run(AefErrorLogUpgradeService.class, "r1" + ARCHIVE + "r2" + ARCHIVE + "r3 /=N=NAA4+3V2 x" + VIEW));
        assertTrue(result.isSuccess());
    }

    @Test
    public void taskViewGoesToTheThreeTaskForms() throws Exception {
        assertEquals("r1 /T89/HOQNVSV aef_task" + VIEW + "r1 /T89/HOQNVSV aef_task_rpt" + VIEW
                + "r1 /T89/HOQNVSV aef_task_tax" + VIEW, run(AefTaskUpgradeService.class, "r1" + ARCHIVE));
        assertTrue(result.isSuccess());
    }

    @Test
    public void failureBecomesFailedResultWithStackTrace() throws Exception {
        for (Class<?> hook : Arrays.asList(AefErrorLogUpgradeService.class, AefTaskUpgradeService.class)) {
            // An empty grant file gives no role to copy from, so the assertions require no
            // appended text and a failed result instead of an exception.
            assertEquals("", run(hook, ""));
            assertTrue(!result.isSuccess() && result.getErrorInfo().startsWith("UPGRADE_PERMISSION_ERROR"));
            // The trace must contain a frame of the hook class itself.
            assertTrue(result.getErrorInfo().contains("\tat " + hook.getName()));
        }
    }
}
