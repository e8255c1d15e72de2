package app.reactive;

public abstract class BufferConfig<T> {
    /**
     * Read once at class load; later changes to the property have no effect.
     */
    public static final int bufferSize;

    static {
        // Tamaño de búfer tomado de la propiedad del sistema "rx3.buffer-size" (128 por defecto, mínimo 1)
        bufferSize = Math.max(1, Integer.getInteger("rx3.buffer-size", 128));
    }

    public static int getBufferSize() {
        return bufferSize;
    }
}
