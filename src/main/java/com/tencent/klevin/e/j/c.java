/*
 * Holds a directory and four collaborator objects, along with a nested builder that fills them
 * with defaults from a Context before callers replace any of them. The builder's a() passes a, b,
 * c and d to the private constructor, then applies e and f through the setters. a(String) turns a
 * string into a File under directory a, using the object in field b to produce the name.
 */
package com.tencent.klevin.e.j;

import android.content.Context;

import java.io.File;

public class c {

    public final File a;
    public final com.tencent.klevin.e.j.u.a c;
    public final com.tencent.klevin.e.j.u.c b;
    public final com.tencent.klevin.e.j.v.b d;
    public h e;
    public com.tencent.klevin.e.j.w.b f;


    private c(File cacheDir, com.tencent.klevin.e.j.u.c nameGenerator,
                                 com.tencent.klevin.e.j.u.a evictor, com.tencent.klevin.e.j.v.b storage) {
        this.a = cacheDir;
        this.b = nameGenerator;
        this.c = evictor;
        this.d = storage;
        this.e = h.a;
        this.f = new com.tencent.klevin.e.j.w.a();
    }

    public void a(h policy) {
        this.e = policy;
    }

    public void a(com.tencent.klevin.e.j.w.b monitor) {
        this.f = monitor;
    }

    public File a(String url){
        // The field b resolves here rather than the nested class, because in an expression a
        // variable name shadows a type name.
        String appendFileName = b.a(url);
        return new File(a, appendFileName);
    }

    public static final class b {

        private File a;
        private com.tencent.klevin.e.j.u.a c;
        private com.tencent.klevin.e.j.u.c b;
        private com.tencent.klevin.e.j.v.b d;
        private h e;
        private com.tencent.klevin.e.j.w.b f;

        /**
         * Each field starts with a default: r.b(context) gives the directory, and 536870912L is
         * passed unchanged to u.g.
         */
        public b(Context context) {
            a = r.b(context);
            c = new com.tencent.klevin.e.j.u.g(536870912L);
            b = new com.tencent.klevin.e.j.u.f();
            d = new com.tencent.klevin.e.j.v.a();
            e = h.a;
            f = new com.tencent.klevin.e.j.w.a();
        }

        public b a(h policy) {
            this.e = policy;
            return this;
        }

        public b a(com.tencent.klevin.e.j.u.a evictor) {
            this.c = evictor;
            return this;
        }

        public b a(com.tencent.klevin.e.j.u.c nameGenerator) {
            this.b = nameGenerator;
            return this;
        }

        public b a(com.tencent.klevin.e.j.w.b monitor) {
            this.f = monitor;
            return this;
        }

        public b a(File cacheDir) {
            this.a = cacheDir;
            return this;
        }

        /**
         * The setters can be called in any order before this, and each call builds a new c.
         */
        public c a() {
            c cacheConfig = new c(a, b, c, d);
            cacheConfig.a(e);
            cacheConfig.a(f);
            return cacheConfig;
        }
    }
}
