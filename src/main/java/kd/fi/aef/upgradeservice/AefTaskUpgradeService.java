/*
 * Runs as a pre-SQL upgrade hook that extends one existing aef_archive permission to three task
 * forms, aef_task, aef_task_rpt and aef_task_tax, each getting only VIEW under AEF. The three
 * calls share one service instance and run in order inside a single try, so a failure in any call
 * skips the later calls and the success log.
 */
package kd.fi.aef.upgradeservice;

import java.util.Collections;

import kd.bos.ext.permission.mservice.PermissionUpgradeServiceImpl;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.service.upgrade.IUpgradeService;
import kd.bos.service.upgrade.UpgradeResult;
import kd.bos.util.ExceptionUtils;

public class AefTaskUpgradeService implements IUpgradeService {
    private static final Log log = LogFactory.getLog(AefTaskUpgradeService.class);
    public final static String AEF = "/T89/HOQNVSV";
    public final static String VIEW = "47150e89000000ac";
    public final static String FI_ARCHIVE = "/=N=NAA4+3V2";

    @Override
    public UpgradeResult beforeExecuteSqlWithResult(String ver, String iteration, String dbKey, String fileName) {
        UpgradeResult result = new UpgradeResult();
        try {
            //日志查看
            PermissionUpgradeServiceImpl permService = new PermissionUpgradeServiceImpl();
            permService.addPermItemsByExistPermItem(FI_ARCHIVE, "aef_archive", AEF, "aef_task", AEF, Collections.singletonList(VIEW));
            permService.addPermItemsByExistPermItem(FI_ARCHIVE, "aef_archive", AEF, "aef_task_rpt", AEF, Collections.singletonList(VIEW));
            permService.addPermItemsByExistPermItem(FI_ARCHIVE, "aef_archive", AEF, "aef_task_tax", AEF, Collections.singletonList(VIEW));

            log.info("UPGRADE_PERMISSION_SUCCESS");
        } catch (Exception e) {
            // Calls that already finished are not rolled back here; the result only reports
            // failure, with the stack trace appended to the error text.
            result.setSuccess(false);
            log.info("UPGRADE_PERMISSION_ERROR");
            result.setErrorInfo("UPGRADE_PERMISSION_ERROR" + ExceptionUtils.getExceptionStackTraceMessage(e));
        }
        return result;
    }
}
