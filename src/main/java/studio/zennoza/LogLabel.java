package studio.zennoza;

public class LogLabel {
    // The label is handed back as it is given
    public static String resolve(String label) {
        return label;
    }
}
