/*
 * Glide decoder that passes a File through unchanged by wrapping it in a FileResource. Size and
 * options are ignored, and every file is accepted.
 */
package com.torvavel.weather;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;

public class FileResourceDecoder implements ResourceDecoder<File, File> {
    @Override
    public Resource<File> decode(File source, int width, int height, Options options) {
        return new FileResource(source);
    }

    @Override
    public boolean handles(File source, Options options) {
        return true;
    }
}
