package com.frame.library.rxnet.cache.core;

/**
 * Description 缓存结果
 **/

public class CacheResult {
}
