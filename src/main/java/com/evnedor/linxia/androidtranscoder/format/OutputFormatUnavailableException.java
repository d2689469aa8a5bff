/*
 * Unchecked exception carrying only a detail message, so callers need not declare or catch it.
 */
package com.evnedor.linxia.androidtranscoder.format;

public class OutputFormatUnavailableException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public OutputFormatUnavailableException(final String detailMessage){
        super(detailMessage);
    }

}
