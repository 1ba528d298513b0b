// Stand-in for TensorFlow's Tensor of floats (the TensorFlow runtime can't run here): the values
// live in a Java array, so closing frees nothing.
package org.tensorflow;

import java.nio.FloatBuffer;

public final class Tensor {
    public final long[] shape;
    public final float[] values;

    public Tensor(long[] shape, float[] values) {
        this.shape = shape;
        this.values = values;
    }

    /**
     * Does not check that the values fill the shape, which TensorFlow does.
     */
    public static Tensor create(long[] shape, FloatBuffer data) {
        float[] values = new float[data.remaining()];
        data.get(values);
        return new Tensor(shape, values);
    }

    public void writeTo(FloatBuffer destination) {
        destination.put(values);
    }

    public void close() {
    }
}
