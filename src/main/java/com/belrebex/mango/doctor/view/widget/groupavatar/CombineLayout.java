/*
 * Computes the square size and top-left margins of one tile in a combined avatar that fits a
 * square of side maxWidth, with SPACING pixels between tiles and at the edges. create picks a
 * pattern from the item count: one inset tile; two or four on a two-column grid; three with one
 * tile centred above two; and five to nine on a three-column grid, where a short first row is
 * centred horizontally and, for five and six, the rows are centred vertically. Counts outside 1 to
 * 9 give one full-size tile at the origin, and a position past the last tile gets the pattern's
 * size at the origin.
 */
package com.belrebex.mango.doctor.view.widget.groupavatar;

public final class CombineLayout {

    public int width;
    public int height;
    /**
     * Offsets from the left and top of the containing view, which CombineGridView applies as
     * RelativeLayout margins.
     */
    public int leftMargin;
    public int topMargin;

    // item之间的间隔
    private static final int SPACING = 2;

    /**
     * Height is set from width, so every tile this constructor builds is square.
     */
    public CombineLayout(int width, int leftMargin, int topMargin) {
        this.width = width;
        this.height = width;
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
    }

    /**
     * position is the tile index from 0 to itemCount - 1. Zero, negative or more than nine items
     * fall through to the last branch, which fills maxWidth with no spacing.
     */
    public static CombineLayout create(int position, int maxWidth, int itemCount) {

        if (itemCount == 1)
            return layoutOne(position, maxWidth);
        else if (itemCount == 2)
            return layoutTwo(position, maxWidth);
        else if (itemCount == 3)
            return layoutThree(position, maxWidth);
        else if (itemCount == 4)
            return layoutFour(position, maxWidth);
        else if (itemCount == 5)
            return layoutFive(position, maxWidth);
        else if (itemCount == 6)
            return layoutSix(position, maxWidth);
        else if (itemCount == 7)
            return layoutSeven(position, maxWidth);
        else if (itemCount == 8)
            return layoutEight(position, maxWidth);
        else if (itemCount == 9)
            return layoutNine(position, maxWidth);
        else
            return new CombineLayout(maxWidth, 0, 0);
    }

    private static CombineLayout layoutNine(int position, int maxWidth) {
        // With maxWidth 100: (100 - 8) / 3 = 30, so three tiles and four gaps of 2 take 98, and
        // the 2 pixels left over stay at the right and bottom edges.
        int width = (maxWidth - SPACING * 4) / 3;
        int height = width;
        int topMargin = SPACING;
        int leftMargin = SPACING;
        // Position p sits in row p / 3 and column p % 3; each offset is k * height + (k + 1) *
        // SPACING for index k, giving 2, 34 and 66 for maxWidth 100.
        switch (position) {
            case 0:
                break;
            case 1:
                leftMargin = height + SPACING * 2;
                topMargin = SPACING;
                break;
            case 2:
                leftMargin = height * 2 + SPACING * 3;
                topMargin = SPACING;
                break;
            case 3:
                leftMargin = SPACING;
                topMargin = height + SPACING * 2;
                break;
            case 4:
                leftMargin = height + SPACING * 2;
                topMargin = height + SPACING * 2;
                break;
            case 5:
                leftMargin = height * 2 + SPACING * 3;
                topMargin = height + SPACING * 2;
                break;
            case 6:
                leftMargin = SPACING;
                topMargin = height * 2 + SPACING * 3;
                break;
            case 7:
                leftMargin = height + SPACING * 2;
                topMargin = height * 2 + SPACING * 3;
                break;
            case 8:
                leftMargin = height * 2 + SPACING * 3;
                topMargin = height * 2 + SPACING * 3;
                break;
            default:
                return new CombineLayout(height, 0, 0);
        }
        return new CombineLayout(height, leftMargin, topMargin);
    }

    private static CombineLayout layoutEight(int position, int maxWidth) {
        int width = (maxWidth - SPACING * 4) / 3;
        int height = width;
        int topMargin = SPACING;
        int leftMargin = SPACING;

        // Centres the two-tile first row: with maxWidth 100 and height 30, middleLineLeft = (100 -
        // 60 - 2) / 2 = 19 and middleLineRight = 100 - 19 - 30 = 51, leaving a 2-pixel gap between
        // the tiles.
        int middleLineLeft = (maxWidth - height * 2 - SPACING) / 2;
        int middleLineRight = maxWidth - middleLineLeft - height;

        // Positions 2 to 7 fill the second and third rows with the same offsets as layoutNine's
        // positions 3 to 8.
        switch (position) {
            case 0:
                leftMargin = middleLineLeft;
                break;
            case 1:
                leftMargin = middleLineRight;
                break;
            case 2:
                topMargin = height + SPACING * 2;
                leftMargin = SPACING;
                break;
            case 3:
                topMargin = height + SPACING * 2;
                leftMargin = height + SPACING * 2;
                break;
            case 4:
                topMargin = height + SPACING * 2;
                leftMargin = height * 2 + SPACING * 3;
                break;
            case 5:
                topMargin = height * 2 + SPACING * 3;
                leftMargin = SPACING;
                break;
            case 6:
                topMargin = height * 2 + SPACING * 3;
                leftMargin = height + SPACING * 2;
                break;
            case 7:
                topMargin = height * 2 + SPACING * 3;
                leftMargin = height * 2 + SPACING * 3;
                break;
            default:
                return new CombineLayout(height, 0, 0);
        }
        return new CombineLayout(height, leftMargin, topMargin);
    }

    private static CombineLayout layoutSeven(int position, int maxWidth) {
        int width = (maxWidth - SPACING * 4) / 3;
        int height = width;
        int topMargin = SPACING;
        int leftMargin = SPACING;

        // A single tile centred in the first row: (100 - 30) / 2 = 35 for maxWidth 100; the other
        // six fill rows two and three as in layoutNine.
        int firstLineLeft = (maxWidth - height) / 2;

        switch (position) {
            case 0:
                leftMargin = firstLineLeft;
                break;
            case 1:
                leftMargin = SPACING;
                topMargin = height + SPACING * 2;
                break;
            case 2:
                leftMargin = height + SPACING * 2;
                topMargin = height + SPACING * 2;
                break;
            case 3:
                leftMargin = height * 2 + SPACING * 3;
                topMargin = height + SPACING * 2;
                break;
            case 4:
                leftMargin = SPACING;
                topMargin = height * 2 + SPACING * 3;
                break;
            case 5:
                leftMargin = height + SPACING * 2;
                topMargin = height * 2 + SPACING * 3;
                break;
            case 6:
                leftMargin = height * 2 + SPACING * 3;
                topMargin = height * 2 + SPACING * 3;
                break;
            default:
                return new CombineLayout(height, 0, 0);
        }
        return new CombineLayout(height, leftMargin, topMargin);
    }

    private static CombineLayout layoutSix(int position, int maxWidth) {
        int width = (maxWidth - SPACING * 4) / 3;
        int height = width;
        int topMargin = SPACING;
        int leftMargin = SPACING;

        // Centres the two rows vertically: (100 - 60 - 2) / 2 = 19 for the first row and 100 - 19
        // - 30 = 51 for the second, so the gaps above and below the block are both 19.
        int firstLineTop = (maxWidth - 2 * height - SPACING) / 2;
        int secondLineTop = maxWidth - firstLineTop - height;

        switch (position) {
            case 0:
                leftMargin = SPACING;
                topMargin = firstLineTop;
                break;
            case 1:
                leftMargin = height + SPACING * 2;
                topMargin = firstLineTop;
                break;
            case 2:
                leftMargin = height * 2 + SPACING * 3;
                topMargin = firstLineTop;
                break;
            case 3:
                leftMargin = SPACING;
                topMargin = secondLineTop;
                break;
            case 4:
                leftMargin = height + SPACING * 2;
                topMargin = secondLineTop;
                break;
            case 5:
                leftMargin = height * 2 + SPACING * 3;
                topMargin = secondLineTop;
                break;
            default:
                return new CombineLayout(height, 0, 0);
        }
        return new CombineLayout(height, leftMargin, topMargin);
    }

    private static CombineLayout layoutFive(int position, int maxWidth) {
        int width = (maxWidth - SPACING * 4) / 3;
        int height = width;
        int topMargin = SPACING;
        int leftMargin = SPACING;

        // Both values use the same expression because the two-row block and the two-tile first row
        // each span two tiles plus one gap: 19 for maxWidth 100.
        int firstTwoLineLeft = (maxWidth - 2 * height - SPACING) / 2;
        int firstTwoLineTop = (maxWidth - 2 * height - SPACING) / 2;

        // Mirrored offsets: 100 - 19 - 30 = 51 gives the second row's top and the second first-row
        // tile's left, 2 pixels past the first tile's edge at 49.
        int nextThreeLineTop = maxWidth - firstTwoLineTop - height;
        int firstTwoLineSecondLeft = maxWidth - firstTwoLineLeft - height;

        switch (position) {
            case 0:
                leftMargin = firstTwoLineLeft;
                topMargin = firstTwoLineTop;
                break;
            case 1:
                leftMargin = firstTwoLineSecondLeft;
                topMargin = firstTwoLineTop;
                break;
            case 2:
                leftMargin = SPACING;
                topMargin = nextThreeLineTop;
                break;
            case 3:
                leftMargin = height + SPACING * 2;
                topMargin = nextThreeLineTop;
                break;
            case 4:
                leftMargin = height * 2 + SPACING * 3;
                topMargin = nextThreeLineTop;
                break;
            default:
                return new CombineLayout(height, 0, 0);
        }
        return new CombineLayout(height, leftMargin, topMargin);
    }

    private static CombineLayout layoutFour(int position, int maxWidth) {
        // Two columns: (100 - 6) / 2 = 47 for maxWidth 100.
        int width = (maxWidth - SPACING * 3) / 2;
        int height = width;
        int topMargin = SPACING;
        int leftMargin = SPACING;
        switch (position) {
            case 0:
                break;
            case 1:
                // Measured from the far edge so the right column ends SPACING before maxWidth (100
                // - 2 - 47 = 51); any pixel lost to the division above widens the middle gap
                // instead of the outer edge.
                leftMargin = maxWidth - SPACING - width;
                break;
            case 2:
                topMargin = maxWidth - SPACING - height;
                break;
            case 3:
                leftMargin = maxWidth - SPACING - width;
                topMargin = maxWidth - SPACING - height;
                break;
            default:
                return new CombineLayout(width, 0, 0);
        }
        return new CombineLayout(width, leftMargin, topMargin);
    }

    private static CombineLayout layoutThree(int position, int maxWidth) {
        int width = (maxWidth - SPACING * 3) / 2;
        int height = width;
        // Centres the top tile: (100 - 47) / 2 = 26 for maxWidth 100; the bottom pair sits at top
        // 51, like the lower row of layoutFour.
        int topLineLeftMargin = (maxWidth - height) / 2;
        int topMargin = SPACING;
        int leftMargin = SPACING;
        switch (position) {
            case 0:
                leftMargin = topLineLeftMargin;
                break;
            case 1:
                leftMargin = SPACING;
                topMargin = maxWidth - SPACING - height;
                break;
            case 2:
                leftMargin = maxWidth - SPACING - width;
                topMargin = maxWidth - SPACING - height;
                break;
            default:
                return new CombineLayout(width, 0, 0);
        }
        return new CombineLayout(width, leftMargin, topMargin);
    }

    /**
     * Two tiles side by side, centred vertically. rowTop is the top margin of both: 26 for
     * maxWidth 100.
     */
    private static CombineLayout layoutTwo(int position, int maxWidth) {
        int width = (maxWidth - SPACING * 3) / 2;
        int height = width;
        int rowTop = (maxWidth - height) / 2;
        int topMargin = SPACING;
        int leftMargin = SPACING;
        switch (position) {
            case 0:
                leftMargin = SPACING;
                topMargin = rowTop;
                break;
            case 1:
                // The right tile's left edge is 100 - 2 - 47 = 51 for maxWidth 100.
                leftMargin = maxWidth - SPACING - width;
                topMargin = rowTop;
                break;
            default:
                return new CombineLayout(width, 0, 0);
        }
        return new CombineLayout(width, leftMargin, topMargin);
    }

    private static CombineLayout layoutOne(int position, int maxWidth) {
        // One tile inset by SPACING on every side, 96 wide at (2, 2) for maxWidth 100; position is
        // ignored.
        return new CombineLayout(maxWidth - 2 * SPACING, SPACING, SPACING);
    }
}
