/*
 * Metadata for one static offline file: its name, plus its plain and compressed sizes held as
 * longs.
 */
package ir.obredex.domain.entity.offline;

import com.google.gson.annotations.SerializedName;

public class OfflineStaticMetaEntity {

  @SerializedName("file")
  String file;

  @SerializedName("size")
  long size;

  @SerializedName("compressed_size")
  long compressedSize;

  /**
   * The parameters come in reverse of the field order: compressed size, size, then file.
   */
  public OfflineStaticMetaEntity(long compressedSize, long size, String file) {
    this.file = file;
    this.size = size;
    this.compressedSize = compressedSize;
  }

  public long getCompressedSize() {
    return compressedSize;
  }

  public String getFile() {
    return file;
  }

  public long getSize() {
    return size;
  }
}
