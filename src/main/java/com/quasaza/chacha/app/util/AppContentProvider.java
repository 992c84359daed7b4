/*
 * Subclasses FileProvider unchanged, giving the app its own provider class.
 */
package com.quasaza.chacha.app.util;

import androidx.core.content.FileProvider;

public class AppContentProvider extends FileProvider {
}
