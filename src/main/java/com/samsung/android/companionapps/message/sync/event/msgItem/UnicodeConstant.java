package com.samsung.android.companionapps.message.sync.event.msgItem;

/**
 * Class to maintain unicode characters.
 */
interface UnicodeConstant {
    // Bidirectional Text Marks
    char LEFT_TO_RIGHT_MARK = 0x200E;
    char RIGHT_TO_LEFT_MARK = 0x200F;
    char LEFT_TO_RIGHT_EMBEDDING = 0x202A;
    char RIGHT_TO_LEFT_EMBEDDING = 0x202B;
    char POP_DIRECTIONAL_FORMATTING = 0x202C;
    char NO_BREAK_SPACE = 0x00A0;
    //Characters that helps in splitting the string
    char SPACE = ' ';
    char ARABIC_SEMICOLON = 0x061B;
    char ARABIC_COMMA = 0x060C;
    /**
     * Full-width comma, a different character from ASCII ','.
     */
    char CHINESE_COMMA = 0xFF0C;
}
