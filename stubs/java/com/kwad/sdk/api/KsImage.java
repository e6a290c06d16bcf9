// Stand-in for Kuaishou SDK KsImage: an ad image.
package com.kwad.sdk.api;

/** An ad image. */
public class KsImage {
    public String getImageUrl() { return "standin://ad"; }
}
