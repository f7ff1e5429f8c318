package com.tornevio.rabbit.print.event;

/**
 * Posted on EventBus when a print job has been sent to the printer.
 */
public class PrintLoadingEvent {
}
