/*
 * Holds a rectangular grid of doubles as rows and multiplies it by a Vector on the right. The
 * constructor checks that every row has the first row's length before recording the shape. The
 * multiply method takes each lazily built row vector's elementwise product with the input and sums
 * it.
 */
package linalg

class Matrix(private val rows: List<List<Double>>) {
    private val shape: Pair<Int, Int>

    init {
        val rowCount = rows.size
        // An empty row list fails here with an index error before any shape check runs.
        val colCount = rows[0].size

        rows.forEach { row ->
            if (row.size != colCount) {
                throw IllegalStateException("Input matrix is not rectangular; \nFirst column count: $colCount, irregular row: $row")
            }
        }

        this.shape = rowCount to colCount
    }

    val rowVectors: List<Vector> by lazy {
        rows.map(::Vector)
    }

    fun multiply(vec: Vector): Vector {
        if (shape.second != vec.size) {
            throw IllegalStateException("Trying to right-hand multiply $this,\n $vec with not conforming shapes")
        }
        // Each result component is one row dotted with vec, so [[1,2],[3,4]] times [5,6] gives
        // [17, 39].
        return rowVectors.map { (it * vec).sum() }.let(::Vector)
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is Matrix -> rows == other.rows
            else -> false
        }
    }

    override fun hashCode(): Int {
        return rows.hashCode()
    }

    override fun toString(): String {
        return "Matrix:\n" + rows.fold("") { acc, row ->
            acc + "\t" + row + "\n"
        }
    }

    companion object MatrixCompanion {

    }
}
