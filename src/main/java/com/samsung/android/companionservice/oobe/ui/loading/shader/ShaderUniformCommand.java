/*
 * Holds one uniform assignment as a ShaderBuffer.Command, with name, type and value fixed at
 * construction and applied by run. run resolves the uniform location in the given program and
 * picks the glUniform call from the type. The value is stored as an Object and cast by type at run
 * time, so the constructor's value kind must match the type, or run throws ClassCastException.
 * glUniform writes to the program currently in use, so that program must be bound when run is
 * called.
 */
package com.samsung.android.companionservice.oobe.ui.loading.shader;

import android.opengl.GLES20;

public class ShaderUniformCommand implements ShaderBuffer.Command {
    private final String name;
    private final Type type;
    /**
     * Arrays are kept by reference, so changes to the caller's array before run are what gets
     * uploaded.
     */
    private final Object value;

    /**
     * Each constant selects one glUniform call and the value class run casts to.
     */
    public enum Type {
        INT,
        FLOAT,
        VEC2,
        VEC3,
        VEC4,
        IVEC2,
        IVEC3,
        IVEC4,
        MAT2,
        MAT3,
        MAT4,
        INT_ARRAY,
        FLOAT_ARRAY,
        VEC2_ARRAY,
        VEC3_ARRAY,
        VEC4_ARRAY,
        BOOL,
        BVEC2,
        BVEC3,
        BVEC4,
        MAT2_ARRAY,
        MAT3_ARRAY,
        MAT4_ARRAY
    }

    /**
     * Boxed as Integer; matches INT.
     */
    public ShaderUniformCommand(String name, Type type, int value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }
    /**
     * Boxed as Float; matches FLOAT.
     */
    public ShaderUniformCommand(String name, Type type, float value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }
    /**
     * Matches the float vector, matrix and float array types.
     */
    public ShaderUniformCommand(String name, Type type, float[] value){
        this.name = name;
        this.type = type;
        this.value = value;
    }
    /**
     * Matches IVEC, BVEC and INT_ARRAY types.
     */
    public ShaderUniformCommand(String name, Type type, int[] value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    /**
     * Boxed as Boolean; matches BOOL.
     */
    public ShaderUniformCommand(String name, Type type, boolean value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }


    @Override
    public void run(int program) {
        int loc = GLES20.glGetUniformLocation(program, name);
        // Location is -1 when the name is not an active uniform, for example declared but unused
        // in the shader, and the command then does nothing.
        if (loc < 0)
            return;

        // Single vector and matrix cases pass count 1 from offset 0, so the array needs at least
        // that many elements, e.g. 3 floats for VEC3.
        switch (type) {
            case INT:
                GLES20.glUniform1i(loc, (Integer) value);
                break;
            case FLOAT:
                GLES20.glUniform1f(loc, (Float) value);
                break;
            case VEC2:
                GLES20.glUniform2fv(loc, 1, (float[]) value, 0);
                break;
            case VEC3:
                GLES20.glUniform3fv(loc, 1, (float[]) value, 0);
                break;
            case VEC4:
                GLES20.glUniform4fv(loc, 1, (float[]) value, 0);
                break;
            case IVEC2:
                GLES20.glUniform2iv(loc, 1, (int[]) value, 0);
                break;
            case IVEC3:
                GLES20.glUniform3iv(loc, 1, (int[]) value, 0);
                break;
            case IVEC4:
                GLES20.glUniform4iv(loc, 1, (int[]) value, 0);
                break;
            case MAT2:
                GLES20.glUniformMatrix2fv(loc, 1, false, (float[]) value, 0);
                break;
            case MAT3:
                GLES20.glUniformMatrix3fv(loc, 1, false, (float[]) value, 0);
                break;
            case MAT4:
                GLES20.glUniformMatrix4fv(loc, 1, false, (float[]) value, 0);
                break;
            // Array counts come from the length: FLOAT_ARRAY of 5 sends 5 values, VEC2_ARRAY of 6
            // floats sends 3 vec2s, and integer division drops leftovers (7 floats also give 3).
            case INT_ARRAY:
                GLES20.glUniform1iv(loc, ((int[]) value).length, (int[]) value, 0);
                break;
            case FLOAT_ARRAY:
                GLES20.glUniform1fv(loc, ((float[]) value).length, (float[]) value, 0);
                break;
            case VEC2_ARRAY:
                GLES20.glUniform2fv(loc, ((float[]) value).length / 2, (float[]) value, 0);
                break;
            case VEC3_ARRAY:
                GLES20.glUniform3fv(loc, ((float[]) value).length / 3, (float[]) value, 0);
                break;
            case VEC4_ARRAY:
                GLES20.glUniform4fv(loc, ((float[]) value).length / 4, (float[]) value, 0);
                break;
            case BOOL:
                // GLSL bools are set through glUniform1i, with true sent as 1 and false as 0.
                GLES20.glUniform1i(loc, (Boolean) value ? 1 : 0);
                break;
            case BVEC2:
                // Bool vectors are supplied as int arrays of 0 and 1 values.
                GLES20.glUniform2iv(loc, 1, (int[]) value, 0);
                break;
            case BVEC3:
                GLES20.glUniform3iv(loc, 1, (int[]) value, 0);
                break;
            case BVEC4:
                GLES20.glUniform4iv(loc, 1, (int[]) value, 0);
                break;
            case MAT2_ARRAY:
                // A matrix holds 4, 9 or 16 floats, so 32 floats with MAT4_ARRAY send 2 matrices;
                // transpose is false, so values are read column-major.
                GLES20.glUniformMatrix2fv(loc, ((float[]) value).length / 4, false, (float[]) value, 0);
                break;
            case MAT3_ARRAY:
                GLES20.glUniformMatrix3fv(loc, ((float[]) value).length / 9, false, (float[]) value, 0);
                break;
            case MAT4_ARRAY:
                GLES20.glUniformMatrix4fv(loc, ((float[]) value).length / 16, false, (float[]) value, 0);
                break;
        }

    }

}
