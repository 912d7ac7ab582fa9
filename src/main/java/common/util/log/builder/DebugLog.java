package common.util.log.builder;

public class DebugLog {
    // A debug message is built by appending to the tag
    public static StringBuilder newBuilder(String tag) {
        return new StringBuilder(tag);
    }
}
