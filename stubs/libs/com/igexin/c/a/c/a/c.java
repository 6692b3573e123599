// Stand-in for a Getui SDK internal report sink (obfuscated com.igexin.c.a.c.a.c), which no registry
// here serves: something that takes a report line.
package com.igexin.c.a.c.a;

public interface c {
    void a(String report);
}
