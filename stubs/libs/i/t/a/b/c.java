// Stand-in for Tiny's callback base (com.zxy.tiny.callback.Callback, obfuscated i.t.a.b.c); no
// registry here serves the library.
package i.t.a.b;

public interface c {
}
