/*
 * Stand-in for the platform's log factory: writes each line, with the class name, to stderr.
 */
package kd.bos.logging;

public class LogFactory {
    public static Log getLog(Class<?> cls) {
        return message -> System.err.println(cls.getName() + ": " + message);
    }
}
