// Small replacement for Luban (top.zibin.luban), written for this project from its callers.
package top.zibin.luban;

/** Whether the image at this path is to be compressed; false hands it back unchanged. */
public interface CompressionPredicate {
    boolean apply(String path);
}
