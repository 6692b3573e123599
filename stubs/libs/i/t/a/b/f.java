// Stand-in for Tiny's FileCallback (obfuscated i.t.a.b.f); no registry here serves the library. Told
// whether the image was compressed and the path of the written file.
package i.t.a.b;

public interface f extends c {
    void e(boolean isSuccess, String outfile, Throwable t);
}
