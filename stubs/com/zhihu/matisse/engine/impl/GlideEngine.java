// Stand-in for the Matisse picker library's image engine (Matisse is not served here); the
// MatisseActivity stand-in leaves thumbnails to the system picker, so it has nothing to load.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
