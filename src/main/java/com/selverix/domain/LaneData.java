/*
 * Holds eight direction flags for a lane. isValid and isNull are exact opposites: isValid is true
 * when at least one flag is set, and isNull is true when none are. isSame compares all eight flags
 * one by one. The fields are public, so callers can use the accessors or the fields directly.
 */
package com.selverix.domain;

public class LaneData {
	public boolean leftAhead;
	public boolean left;
	public boolean leftBehind;
	public boolean behind;
	public boolean rightBehind;
	public boolean right;
	public boolean rightAheand;
	public boolean straight;

	public boolean isValid() {
		return left || leftAhead || leftBehind || right || rightAheand
				|| rightBehind || behind || straight;
	}

	/**
	 * Compares flag values, not identity, so two separate objects with the same flags match.
	 * Throws NullPointerException when lane is null.
	 */
	public boolean isSame(LaneData lane) {
		return leftAhead == lane.leftAhead && left == lane.left
				&& leftBehind == lane.leftBehind && behind == lane.behind
				&& rightBehind == lane.rightBehind && right == lane.right
				&& rightAheand == lane.rightAheand && straight == lane.straight;
	}

	/**
	 * Gives the same result as !isValid(). For example, a lane with only straight set has isValid
	 * true and isNull false.
	 */
	public boolean isNull() {
		return (leftAhead || left || leftBehind || behind || rightBehind
				|| right || rightAheand || straight) == false;
	}

	public boolean isLeftAhead() {
		return leftAhead;
	}

	public void setLeftAhead(boolean leftAhead) {
		this.leftAhead = leftAhead;
	}

	public boolean isLeft() {
		return left;
	}

	public void setLeft(boolean left) {
		this.left = left;
	}

	public boolean isLeftBehind() {
		return leftBehind;
	}

	public void setLeftBehind(boolean leftBehind) {
		this.leftBehind = leftBehind;
	}

	public boolean isBehind() {
		return behind;
	}

	public void setBehind(boolean behind) {
		this.behind = behind;
	}

	public boolean isRightBehind() {
		return rightBehind;
	}

	public void setRightBehind(boolean rightBehind) {
		this.rightBehind = rightBehind;
	}

	public boolean isRight() {
		return right;
	}

	public void setRight(boolean right) {
		this.right = right;
	}

	public boolean isRightAheand() {
		return rightAheand;
	}

	public void setRightAheand(boolean rightAheand) {
		this.rightAheand = rightAheand;
	}

	public boolean isStraight() {
		return straight;
	}

	public void setStraight(boolean straight) {
		this.straight = straight;
	}

}
