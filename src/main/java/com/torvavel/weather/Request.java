package com.torvavel.weather;

import java.nio.charset.Charset;

/**
 * Identifies a request's data; keys are encoded with {@link #charset}.
 */
public interface Request {
    Charset charset = Charset.forName("UTF-8");
}
