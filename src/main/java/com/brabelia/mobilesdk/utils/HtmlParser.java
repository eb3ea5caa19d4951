/*
 * Lets a caller handle HTML tags itself while Html.fromHtml builds its Editable. On the first
 * unknown-tag callback from Html, it takes over the XMLReader's content handler and keeps the
 * original one, so every later SAX event passes through it. Element starts and ends go to the
 * TagHandler first, and each event is then forwarded to the original handler unless the TagHandler
 * returned true for that element. A stack of those booleans pairs each end with its start. One
 * instance holds state for one parse, and that state is never cleared.
 */
package com.brabelia.mobilesdk.utils;

import android.text.Editable;
import android.text.Html;

import java.util.ArrayDeque;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Class for parsing html code which can be used to handle tags manually.
 */
public final class HtmlParser implements Html.TagHandler, ContentHandler {

    /**
     * Receives each element start (opening true, with its attributes) and each end (opening false,
     * attributes null); returning true on a start keeps that element's start and end from the
     * original handler, while the value returned for an end is ignored.
     */
    public interface TagHandler {
        boolean handleTag(
                boolean opening,
                String tag,
                Editable output,
                Attributes attributes
        );
    }

    /**
     * Holds one entry per open element, pushed in startElement and popped in endElement, so its
     * depth follows the SAX nesting.
     */
    public final ArrayDeque<Boolean> tagStack;

    public final TagHandler tagHandler;

    /**
     * The Editable passed in by Html, which is handed on to every TagHandler call.
     */
    public Editable output;

    /**
     * The reader's original handler; it stays null until the first handleTag call, and every
     * forwarding method below needs it set.
     */
    public ContentHandler contentHandler;

    public HtmlParser(
            TagHandler tagHandler
    ) {
        this.tagStack = new ArrayDeque<>();
        this.tagHandler = tagHandler;
    }

    @Override
    public void handleTag(
            boolean opening,
            String tag,
            Editable output,
            XMLReader xmlReader
    ) {
        // Only the first call takes over the reader; later calls come from the original handler
        // for unknown tags it receives through forwarding, and they are ignored.
        if (contentHandler == null) {
            this.output = output;
            this.contentHandler = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
            // The tag that triggered this call started before the swap, so a false entry is pushed
            // for it, and its endElement pops that entry and forwards the end normally.
            tagStack.addLast(false);
        }
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        contentHandler.setDocumentLocator(locator);
    }

    @Override
    public void startDocument() throws SAXException {
        contentHandler.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        contentHandler.endDocument();
    }

    @Override
    public void startPrefixMapping(
            String prefix,
            String uri
    ) throws SAXException {
        contentHandler.startPrefixMapping(prefix, uri);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        contentHandler.endPrefixMapping(prefix);
    }

    @Override
    public void startElement(
            String uri,
            String localName,
            String qName,
            Attributes attributes
    ) throws SAXException {
        boolean shouldSkipChildTags =
                tagHandler.handleTag(true, localName, output, attributes);
        tagStack.addLast(shouldSkipChildTags);
        if (!shouldSkipChildTags) {
            contentHandler.startElement(uri, localName, qName, attributes);
        }
    }

    @Override
    public void endElement(
            String uri,
            String localName,
            String qName
    ) throws SAXException {
        boolean shouldSkipChildTags = tagStack.removeLast();
        if (!shouldSkipChildTags) {
            contentHandler.endElement(uri, localName, qName);
        }
        // Runs after forwarding, for skipped and forwarded elements alike.
        tagHandler.handleTag(false, localName, output, null);
    }

    @Override
    public void characters(
            char[] ch,
            int start,
            int length
    ) throws SAXException {
        contentHandler.characters(ch, start, length);
    }

    @Override
    public void ignorableWhitespace(
            char[] ch,
            int start,
            int length
    ) throws SAXException {
        contentHandler.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(
            String target,
            String data
    ) throws SAXException {
        contentHandler.processingInstruction(target, data);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        contentHandler.skippedEntity(name);
    }
}
