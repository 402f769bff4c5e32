// Replacement (stubs/) of com.youth.banner's OnBannerListener (banner 1.4.x API), which no registry serves.
package com.youth.banner.listener;

/** Told which page of the banner was tapped (0-based index into the images given to setImages). */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
