// Stand-in for TensorFlow's Output, one output of an operation (the TensorFlow runtime can't run here).
package org.tensorflow;

public final class Output {
    public final Operation operation;
    public final int index;

    public Output(Operation operation, int index) {
        this.operation = operation;
        this.index = index;
    }
}
