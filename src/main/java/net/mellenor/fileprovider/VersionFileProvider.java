/*
 * Subclasses the support FileProvider unchanged, giving a distinct class to declare as a provider.
 */
package net.mellenor.fileprovider;

import android.support.v4.content.FileProvider;

public class VersionFileProvider extends FileProvider {
}
