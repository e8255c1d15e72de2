package com.drabevel.phone.util;

import androidx.core.content.FileProvider;

/**
 * 認可檔案Provider
 */
public final class AppFileProvider extends FileProvider {
}
