// Stand-in for RichText's image-click listener (com.zzhoujay.richtext.callback.OnImageClickListener),
// called by the app under its obfuscated name i.u.c.f.e; no registry here serves the library. Told
// the URLs of all images of the text and the position of the one tapped.
package i.u.c.f;

import java.util.List;

public interface e {
    void a(List<String> imageUrls, int position);
}
