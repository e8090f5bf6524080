package files;

/**
 * What a file is being prepared for, such as an instruction to announce; a FileProcessor hands it
 * back with the finished file.
 */
public interface ExportTarget {
}
