/*
 * Describes one downloadable navigation region: file name, plain and compressed sizes, a bounding
 * box as raw numbers, a name and an id. All fields are public and mapped by Gson with @Expose.
 */
package ir.obredex.domain.entity.offline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfflineNavigationRegionEntity {

  /**
   * Property key names kept as constants for code that reads or writes these values by key.
   */
  public static final String PROPERTY_NAVIGATION_FILE = "navigation_file";
  public static final String PROPERTY_NAVIGATION_SIZE = "navigation_size";
  public static final String PROPERTY_NAVIGATION_COMPRESSED_SIZE = "navigation_compressed_size";

  @SerializedName("file")
  @Expose
  public String file;
  @SerializedName("size")
  @Expose
  public int size;
  @SerializedName("bbox")
  @Expose
  public List<Double> bbox = null;
  @SerializedName("compressed_size")
  @Expose
  public int compressedSize;
  @SerializedName("name")
  @Expose
  public String name;
  @SerializedName("id")
  @Expose
  public int id;

  /**
   * The size argument is an Integer that is unboxed into the int field, so passing null throws
   * NullPointerException.
   */
  public OfflineNavigationRegionEntity(
      String file, Integer size, List<Double> bbox, int compressedSize, String name, int id) {
    this.file = file;
    this.size = size;
    this.bbox = bbox;
    this.compressedSize = compressedSize;
    this.name = name;
    this.id = id;
  }

  public List<Double> getBbox() {
    return bbox;
  }

  public int getCompressedSize() {
    return compressedSize;
  }

  public String getFile() {
    return file;
  }

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  /**
   * Boxes the int back into an Integer, so it never returns null.
   */
  public Integer getSize() {
    return size;
  }
}
