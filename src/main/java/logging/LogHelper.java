/*
 * Holds three mutable logging settings with their defaults; it does no logging itself.
 */
package logging;

import android.util.Log;

/**
 * Logging settings: messages below minLogLevel are dropped unless the tag is loggable, and every
 * message starts with messagePrefix.
 */
public class LogHelper {
    public int minLogLevel = Log.DEBUG;
    public String tag = "CartoonMe";
    public String messagePrefix = "";
}
