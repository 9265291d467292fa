package xyz.veldaren.mineconomiacore;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class VeldarenCoreTest {
    @Test
    void getArgsSplitsWordsAndKeepsQuotedTextAsOneArgument() {
        assertEquals(List.of("1", "Hello world"), VeldarenCore.getArgs("1 \"Hello world\" "));
        assertEquals(List.of("a", "b b", "", "d"), VeldarenCore.getArgs("\"a\" \"b b\" \"\" \"d\" "));
        assertEquals(List.of("plain", "words"), VeldarenCore.getArgs("plain  words"));
    }
}
