package app.common;

public class ErrorCodes {
    /**
     * Groups reports of one fault: the hash of the exception class and the frame that threw it.
     */
    public static String getErrorCode(Throwable error) {
        StackTraceElement[] frames = error.getStackTrace();
        return String.valueOf((error.getClass().getName() + (frames.length > 0 ? frames[0] : "")).hashCode());
    }
}
