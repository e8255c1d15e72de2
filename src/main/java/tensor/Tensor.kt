package tensor

class Tensor(shape: IntArray) {
    /**
     * The shape of the tensor.
     */
    var shape: IntArray = shape
        private set

    /**
     * The size of the tensor in float. e.g. The size of shape (2, 3, 4) is 24.
     */
    var size: Int = productOf(shape)
        private set

    /**
     * 1D data array to present multi-dimensional array.
     */
    private var data: FloatArray = FloatArray(size)

    fun getDim(i: Int) = shape[i]

    fun getData() = data

    /**
     * The number of dimensions of the tensor.
     */
    fun getNumDims() = shape.size

    fun reshape(shape: IntArray) {
        this.shape = shape
        val newSize = productOf(shape)
        val newData = FloatArray(newSize)
        // Only the overlapping prefix is kept: growing (2,3) to (2,4) copies 6 floats and
        // zero-fills the other 2, shrinking truncates.
        System.arraycopy(data, 0, newData, 0, minOf(size, newSize))
        data = newData
        size = newSize
    }

    companion object {
        /**
         * reduce throws on an empty shape, so a zero-dimensional tensor cannot be built.
         */
        fun productOf(shape: IntArray) = shape.reduce { acc, i -> acc * i }
    }
}
