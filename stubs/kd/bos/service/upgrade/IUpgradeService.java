/*
 * Stand-in for the platform's upgrade hook type.
 */
package kd.bos.service.upgrade;

public interface IUpgradeService {
    UpgradeResult beforeExecuteSqlWithResult(String ver, String iteration, String dbKey, String fileName);
}
