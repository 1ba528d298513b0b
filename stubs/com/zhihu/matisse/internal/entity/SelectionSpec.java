// Stand-in for the Matisse picker library's selection spec (Matisse is not served here). Only the
// mime types and the most selectable are read, by the MatisseActivity stand-in. k and a keep their
// given names: no use shows what they hold.
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.List;
import java.util.Set;

public final class SelectionSpec {
    public Set<MimeType> mimeTypeSet;
    public int themeId;
    public int orientation;
    public boolean countable;
    public int maxSelectable;
    public boolean k;
    public boolean a;
    public List<Object> filters;
    public boolean capture;
    public int spanCount;
    public int gridExpectedSize;
    public float thumbnailScale;
    public GlideEngine imageEngine;

    /** Holds the one shared spec. */
    public static final class InstanceHolder {
        public static final SelectionSpec INSTANCE = new SelectionSpec();
    }
}
