package com.example.utils;

/**
 * 异步加载图片（fabiao只声明了它，现在用ImageLoader）
 */
public class AsyncImageLoader {

}
