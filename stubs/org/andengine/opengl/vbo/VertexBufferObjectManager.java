package org.andengine.opengl.vbo;

/**
 * Stand-in for AndEngine's vertex buffer manager: nothing is drawn, so it holds no buffers.
 */
public class VertexBufferObjectManager {
}
