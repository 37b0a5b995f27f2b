// Stand-in for Banner 1.4.x (com.youth.banner), which no registry here serves:
// puts one of the banner's items into the ImageView of its page.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
