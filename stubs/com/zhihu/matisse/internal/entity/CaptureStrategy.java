// Stand-in for the Matisse capture settings (com.zhihu.matisse.internal.entity.CaptureStrategy); the stand-in picker offers no camera, so they are not kept.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
