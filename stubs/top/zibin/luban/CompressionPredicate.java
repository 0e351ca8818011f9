// Stand-in for Luban's top.zibin.luban.CompressionPredicate (the library is not available to
// this build).
package top.zibin.luban;

/**
 * Decides whether a file is compressed; a path it rejects is handed back unchanged.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
