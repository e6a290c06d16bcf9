// Stand-in for Beizi SDK NativeUnifiedAdResponse: the members the first commit calls.
package com.beizi.fusion;

public class NativeUnifiedAdResponse {
    public java.lang.String getActionText() { return null; }
    public java.lang.String getDescription() { return null; }
    public int getECPM() { return 0; }
    public java.lang.String getIconUrl() { return null; }
    public java.lang.String getImageUrl() { return null; }
    public java.lang.String getTitle() { return null; }
    public android.view.View getVideoView() { return null; }
    public java.lang.Object getViewContainer() { return null; }
    public void isVideo() {}
    public void registerViewForInteraction(java.util.List a0) {}
}
