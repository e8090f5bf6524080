/*
 * A Source holding a File, passed unchanged to the superclass constructor.
 */
package files;

import source.Source;

import java.io.File;

public class FileSource extends Source<File> {
  public FileSource(File file) {
    super(file);
  }
}
