/*
 * Stand-in for the platform's upgrade step: loads each hook named by class, calls it, prints the result.
 */
package kd.bos.service.upgrade;

public class UpgradeRunner {
    public static UpgradeResult run(String className) throws Exception {
        IUpgradeService hook = (IUpgradeService) Class.forName(className).getDeclaredConstructor().newInstance();
        return hook.beforeExecuteSqlWithResult(null, null, null, null);
    }

    public static void main(String[] args) throws Exception {
        for (String className : args) {
            UpgradeResult result = run(className);
            System.out.println(className + ": " + (result.isSuccess() ? "success" : result.getErrorInfo()));
        }
    }
}
