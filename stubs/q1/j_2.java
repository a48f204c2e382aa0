// Stand-in for an image-cache key interface under a shrunk name.
package q1;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public interface j_2 {
    Charset a = StandardCharsets.UTF_8;

    void b(MessageDigest messageDigest);
}
