// Stand-in for the Matisse picker's media types (com.zhihu.matisse.MimeType).
package com.zhihu.matisse;

public enum MimeType {
    JPEG, PNG, GIF, BMP, WEBP
}
