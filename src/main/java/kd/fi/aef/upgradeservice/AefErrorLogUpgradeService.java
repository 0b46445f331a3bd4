/*
 * Runs as an upgrade hook before SQL scripts execute and adds the VIEW permission item for
 * aef_errorlog, based on the existing aef_archive permission. Any exception is caught and turned
 * into a failed UpgradeResult that carries the stack trace, so the caller gets an error result
 * instead of a thrown exception.
 */
package kd.fi.aef.upgradeservice;

import java.util.Collections;

import kd.bos.ext.permission.mservice.PermissionUpgradeServiceImpl;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.service.upgrade.IUpgradeService;
import kd.bos.service.upgrade.UpgradeResult;
import kd.bos.util.ExceptionUtils;

public class AefErrorLogUpgradeService implements IUpgradeService {
    private static final Log log = LogFactory.getLog(AefErrorLogUpgradeService.class);
    public final static String AEF = "/T89/HOQNVSV";
    public final static String VIEW = "47150e89000000ac";
    public final static String FI_ARCHIVE = "/=N=NAA4+3V2";

    @Override
    public UpgradeResult beforeExecuteSqlWithResult(String ver, String iteration, String dbKey, String fileName) {
        UpgradeResult result = new UpgradeResult();
        try {
            //错误查看
            PermissionUpgradeServiceImpl permService = new PermissionUpgradeServiceImpl();
            // The aef_archive entry under FI_ARCHIVE is the existing reference, and aef_errorlog
            // under AEF receives only VIEW, passed as a one-element list.
            permService.addPermItemsByExistPermItem(FI_ARCHIVE, "aef_archive", AEF, "aef_errorlog", AEF, Collections.singletonList(VIEW));

            log.info("UPGRADE_PERMISSION_SUCCESS");
        } catch (Exception e) {
            result.setSuccess(false);
            log.info("UPGRADE_PERMISSION_ERROR");
            result.setErrorInfo("UPGRADE_PERMISSION_ERROR" + ExceptionUtils.getExceptionStackTraceMessage(e));
        }
        return result;
    }
}
