// Stand-in for the framework's Log: prints a line.
package gg.normetro.client.util;

public class Log {
    public static void info(String message) {
        System.out.println(message);
    }
}
