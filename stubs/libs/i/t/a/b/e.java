// Stand-in for Tiny's FileBatchCallback (obfuscated i.t.a.b.e); no registry here serves the library.
// Told whether every image was compressed and the paths of the written files, in source order.
package i.t.a.b;

public interface e extends c {
    void b(boolean isSuccess, String[] outfiles, Throwable t);
}
